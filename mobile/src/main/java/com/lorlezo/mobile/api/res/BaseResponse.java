/*
 * Generic envelope pairing a Base.Meta block with a typed data payload.
 */
package com.lorlezo.mobile.api.res;

public class BaseResponse<T> {
    public Base.Meta meta = null;
    public T data = null;
}
