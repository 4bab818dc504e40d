/* Stand-in for the Play Core library's tasks (com.google.android.play.core.tasks): called when a task ends. */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
