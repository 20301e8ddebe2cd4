package com.norveren.lstea.service.pojo;

/**
 * The envelope every response shares: code "0" is success, message says why not. The other
 * response types add their data to it.
 */
public class Result {
    private String code;
    private String message;

    public String getCode() { return code; }
    public String getMessage() { return message; }
}
