package androidx.lifecycle

/** LiveData types under the names the code uses. */
typealias t_2<T> = MutableLiveData<T>

typealias u_2<T> = Observer<T>

typealias n_2 = LifecycleObserver
