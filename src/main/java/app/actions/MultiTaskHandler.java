/*
 * Wraps a single captured value and takes one of several roles depending on the interface it is
 * called through: native-component setter, remote-config task step, bridge from a finished task
 * into a TaskSource, screen factory, or success listener. Only thenTask reads lambdaId. Every
 * other method casts value directly, so value must match the role the instance is used in or a
 * ClassCastException follows.
 */
package app.actions;

import android.util.Log;

import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import concurrency.ExecutorUtils;
import config.ConfigClient;
import configdata.ConfigSnapshot;
import deferred.DeferredValue;
import deferred.ValueProvider;
import intrinsics.Intrinsics;
import nativecomponent.NativeComponent;
import nativecomponent.NativeComponentHolder;
import navigation.ScreenCreator;
import app.zalvilia.ZalviLiaInfoFragment;
import store.ConfigActivation;
import tasks.SuccessContinuation;
import tasks.SuccessListener;
import tasks.TaskContinuation;
import tasks.TaskResult;
import tasks.TaskSource;
import tasks.TaskUtils;
import kotlin.Pair;

public final class MultiTaskHandler implements ScreenCreator, DeferredValue.Handler, TaskContinuation, SuccessListener, SuccessContinuation {
    // Selects which of the merged lambda bodies runs.
    public final int lambdaId;
    public final Object value;

    public MultiTaskHandler(int lambdaId, Object value) {
        this.lambdaId = lambdaId;
        this.value = value;
    }

    @Override // DeferredValue.Handler
    public final void handle(ValueProvider provider) {
        NativeComponentHolder holder = (NativeComponentHolder) this.value;
        holder.getClass();
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provided component replaces whatever holder.component held, and later readers of the
        // holder see the new one.
        holder.component.set((NativeComponent) provider.get());
    }

    @Override // SuccessContinuation
    public final TaskResult thenTask(Object result) {
        switch (this.lambdaId) {
            case 4:
                ConfigClient client = (ConfigClient) this.value;
                // The incoming result is not used; for id 4 it only triggers the activation step.
                Void unused = (Void) result;
                TaskResult<ConfigSnapshot> fetchedTask = client.fetchedCache.get();
                TaskResult<ConfigSnapshot> activatedTask = client.activatedCache.get();
                // Waits for both cached tasks to finish, whether they succeed or fail. It then
                // runs ConfigActivation on the client's executor with both tasks, so that step can
                // inspect each outcome.
                return TaskUtils.whenAllComplete(fetchedTask, activatedTask).continueWithTask(client.executor, new ConfigActivation(client, fetchedTask, activatedTask));
            default:
                // Any id other than 4 ignores the snapshot result and returns an already-completed
                // task holding the captured response.
                com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.value;
                ConfigSnapshot snapshot = (ConfigSnapshot) result;
                int[] table = com.google.firebase.remoteconfig.internal.a_2.j;
                return TaskUtils.forResult(response);
        }
    }

    @Override // TaskContinuation
    public final Object then(TaskResult task) {
        TaskSource source = (TaskSource) this.value;
        ExecutorService executorService = ExecutorUtils.EXECUTOR;
        // Copies the outcome of task into the source: its result on success, its exception on
        // failure.
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A failed task with no exception throws NullPointerException here, and the source is left
        // without an outcome.
        Objects.requireNonNull(exception);
        source.setException(exception);
        return null;
    }

    @Override // ScreenCreator
    public final Object create(Object argument) {
        ValidateFiscalCodeResponse.PendingOrders pendingOrders = (ValidateFiscalCodeResponse.PendingOrders) this.value;
        androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) argument;
        Intrinsics.checkNotNullParameter("$order", pendingOrders);
        Intrinsics.checkNotNullParameter("it", factory);
        ZalviLiaInfoFragment zalviLiaInfoFragment = new ZalviLiaInfoFragment();
        // The receiving fragment must read the orders under this exact key.
        zalviLiaInfoFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("ZalviLiaInfoFragment.args_parameters", pendingOrders)));
        return zalviLiaInfoFragment;
    }

    @Override // SuccessListener
    public final void onSuccess(Object obj) {
        ((RemoteConfigManager) this.value).getClass();
    }
}
