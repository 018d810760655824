package com.mivarex.gamecenter.base.bean;

/**
 * Envelope of the platform API's replies, the base of the Resp* beans: Code 0 is success, Message
 * tells why not, Data carries the payload. Gson fills the fields by these names.
 */
public class HttpResult<T> {
    private int Code;
    private String Message;
    private T Data;

    public int getResultCode() {
        return Code;
    }

    public String getResultMessage() {
        return Message;
    }

    public T getData() {
        return Data;
    }
}
