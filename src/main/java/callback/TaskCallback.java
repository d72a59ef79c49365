package callback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

/**
 * Completion listener of the app's Firebase tasks; kind picks the body. 27: the push service's
 * registration token, asked for again after the server dropped pending messages.
 */
public final class TaskCallback implements OnCompleteListener {

    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        if (kind == 27 && task.isSuccessful()) {
            Objects.toString(task.getResult());
        }
    }
}
