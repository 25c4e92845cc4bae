/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.dradatro.zj.itower.exception;

/**
 * 模型取值异常
 */
public class ActiveRecordException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ActiveRecordException(String message) {
        super(message);
    }
}
