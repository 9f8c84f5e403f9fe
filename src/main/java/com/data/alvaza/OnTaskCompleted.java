/*
 * A callback that receives a String message when a task finishes.
 */
package com.data.alvaza;

public interface OnTaskCompleted {
    public void onTaskCompleted(String message);
}
