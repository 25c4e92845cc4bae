/*
 * Callback hooks for an asynchronous task; every method does nothing, so subclasses override only
 * the stages they need.
 */
package com.dradatro.framework.base;

/**
 * 异步任务回调，子类按需覆盖
 */
public class BaseTaskHandler<P, R> {

    public void doPreExecute() {
    }

    public void doProgressUpdate(P... values) {
    }

    public void doPostExecute(R result) {
    }
}
