package com.seldelix.new_trip_1.entitys;

import java.io.Serializable;

/**
 * The resource server's reply: code 10000 means success, data then holds the payload.
 */
public class VtbBaseResult implements Serializable {
    private int code;
    private String msg;
    private Object data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
