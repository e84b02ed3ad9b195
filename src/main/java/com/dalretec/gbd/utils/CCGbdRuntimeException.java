/*
 * An unchecked exception for engine errors that carries a message, a cause, or both, so callers
 * need not declare it.
 */
package com.dalretec.gbd.utils;

/**
 * 游戏引擎定义运行时异常
 */
public class CCGbdRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 6735854402467673117L;

    public CCGbdRuntimeException(String message) {
        super(message);
    }

    public CCGbdRuntimeException(Throwable t) {
        super(t);
    }

    public CCGbdRuntimeException(String message, Throwable t) {
        super(message, t);
    }
}
