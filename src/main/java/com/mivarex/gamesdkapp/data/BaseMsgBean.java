/*
 * Generic message envelope holding an id, an int type and a payload of type T; subclasses fix T to
 * a concrete payload class, and toString joins all three fields into one line.
 */
package com.mivarex.gamesdkapp.data;

public class BaseMsgBean<T> {
    private String msgId;
    private int msgType;//1 系统消息 2 直接进入app
    private T msgValue;

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public T getMsgValue() {
        return msgValue;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMsgValue(T msgValue) {
        this.msgValue = msgValue;
    }

    @Override
    public String toString() {
        // msgValue is printed through its own toString, so a null payload shows as null.
        return "BaseMsgBean{" +
                "msgId='" + msgId + '\'' +
                ", msgType=" + msgType +
                ", msgValue=" + msgValue +
                '}';
    }
}
