package com.norveren.lstea.custom.azlist;

import java.util.Comparator;

/**
 * Orders A-Z rows by their letter, with the "#" group after Z.
 */
public class LettersComparator implements Comparator<AZItemEntity<?>> {
    @Override
    public int compare(AZItemEntity<?> a, AZItemEntity<?> b) {
        boolean hashA = "#".equals(a.getSortLetters());
        boolean hashB = "#".equals(b.getSortLetters());
        if (hashA || hashB) {
            return Boolean.compare(hashA, hashB);
        }
        return a.getSortLetters().compareTo(b.getSortLetters());
    }
}
