/*
 * Public string fields with no logic of their own; any unset field is null.
 */
package com.pelsalio.gamebox.domain;

/**
 * A server answer: code "1" means success, msg tells the user why not, data carries the payload.
 */
public class ResultCode {
    public String code;
    public String msg;
    public String data;
}
