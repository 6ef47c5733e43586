package location.service;

import java.util.Objects;

/**
 * Forwards only failures; successful tasks are left to other listeners.
 */
public final class TaskFailureForwarder implements te.e_2 {

  public final te.l_2 completionSource;

  public TaskFailureForwarder(te.l_2 completionSource) {
    this.completionSource = completionSource;
  }

  // Passes the exception of an unsuccessful task on to the completion source.
  @Override
  public final void a(te.k_2 task) {
    if (!task.p()) {
      Exception e = task.k();
      // A failed task is expected to carry an exception, and this line rejects a null one.
      Objects.requireNonNull(e);
      completionSource.c(e);
    }
  }
}
