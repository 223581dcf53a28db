/*
 * Stores the messaging registration token in user preferences once the token task completes, and
 * logs whether fetching succeeded.
 */
package app.actions;

import com.selralin.cylatix.App;

import api.UserPreferences;

import app.logging.AppLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FcmTokenCallback implements OnCompleteListener<String> {
    public final App app;

    public FcmTokenCallback(App app) {
        this.app = app;
    }

    @Override
    public void onComplete(Task<String> task) {
        intrinsics.Intrinsics.checkNotNullParameter("task", task);
        if (!task.isSuccessful()) {
            AppLogger.INSTANCE.i("Fetching FCM registration token failed");
            return;
        }
        AppLogger.INSTANCE.i("Fetching FCM registration token success");
        // settingsLazy is resolved only on the success path.
        UserPreferences value = (UserPreferences) app.settingsLazy.getValue();
        String token = (String) task.getResult();
        // A successful task with a null result stores an empty string, so the saved token is
        // overwritten on every success.
        if (token == null) {
            token = "";
        }
        value.set_firebaseToken(token);
    }
}
