package mediation.loading;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.AdNetwork;

/**
 * Makes the loader for one network's ads of type T.
 */
public interface AdFactory<T> {
    /** @throws IllegalArgumentException when the network has no adapter */
    @NonNull
    AdLoader<T> createLoader(@NonNull AdNetwork adNetwork) throws IllegalArgumentException;
}
