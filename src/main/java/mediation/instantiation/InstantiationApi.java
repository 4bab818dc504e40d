package mediation.instantiation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * The instantiation API.
 */
public interface InstantiationApi {
	/**
	 * Requests game configuration.
	 *
	 * @param gameId            Game id.
	 * @param adUnitId                 Placement id.
	 * @param gameBundleId            App bundle id
	 * @param adapterConfigurations A list of versions of all available mediation network adapters
	 * @param consentStatuses   A map of consent statuses for each consent permission information type
	 * @param installationId    Mediation SDK Installation Id
	 * @return Pb object with configuration.
	 * @throws IOException If request failed.
	 */
	Sdk.ConfigurationResponse requestConfiguration(@NonNull String gameId, @NonNull String adUnitId, @Nullable String gameBundleId, @Nullable ArrayList<AdapterConfig> adapterConfigurations, @NonNull Map<DataPrivacyLaw, ConsentStatus> consentStatuses, @Nullable String installationId) throws IOException;

	/**
	 * Requests initialization configuration.
	 *
	 * @param gameId            Game Id.
	 * @param installationId    Mediation SDK Installation ID.
	 * @return Pb object with information about ad units.
	 * @throws IOException If request failed.
	 */
	Sdk.InitializationResponse requestInitialization(@NonNull String gameId, @Nullable String installationId) throws IOException;
}
