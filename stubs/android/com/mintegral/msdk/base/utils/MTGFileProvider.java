// Stand-in for the Mintegral ad SDK's file provider (an ad service, not rebuilt): the support
// library's FileProvider under the SDK's name, declared in the manifest.
package com.mintegral.msdk.base.utils;

import android.support.v4.content.FileProvider;

public class MTGFileProvider extends FileProvider {
}
