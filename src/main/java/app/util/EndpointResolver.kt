/*
 * Resolves endpoint URLs and endpoint flags from a fixed order of sources: platform settings
 * first, then the shared config file. resolveEndpointUrl first asks ignoresConfiguredEndpointUrls
 * whether to skip all configured URLs. It then checks a service-specific system property, a
 * service-specific environment variable and the generic SDK setting. Only after those does it read
 * the loaded SharedConfig, first a services section named by the active profile and then the
 * profile itself. The dualstack and FIPS checks follow the same order, platform setting first and
 * then the active profile, and each call loads the configuration itself.
 */
package app.util

import async.ConfigurationLoader
import aws.sdk.kotlin.runtime.ConfigurationException
import com.google.android.gms.internal.mlkit_vision_face_bundled.u0_2
import config.Sections
import config.SharedConfig
import config.SharedConfigProfile
import net.Url
import platform.PlatformDefaults
import platform.PlatformEnvironProvider
import platform.PlatformProvider
import sdk.SdkProfileProperty
import settings.SettingResolver

object EndpointResolver {

    suspend fun resolveEndpointUrl(
        loader: ConfigurationLoader,
        sysPropSuffix: String,
        envSuffix: String,
        serviceKey: String,
        provider: PlatformProvider,
    ): Url? {
        // When the ignore flag resolves to true, no source is consulted at all, so even an
        // explicitly set system property is dropped.
        if (ignoresConfiguredEndpointUrls(provider, loader)) return null

        fun String.toUrl(): Url? = Url.parse(this)

        // Each suffix is appended to a fixed prefix, so different services read different property
        // and variable names.
        val endpointPropertyName = SettingResolver.keyFor("aws.endpointUrl", sysPropSuffix)
        val endpointEnvironmentVarName = SettingResolver.keyFor("AWS_ENDPOINT_URL_", envSuffix)

        // system property first, then environment variable, then the generic SDK setting
        val endpointUrl = (
            SettingResolver.lookup(provider.getAllProperties(), endpointPropertyName)
                ?: SettingResolver.lookup(System.getenv(), endpointEnvironmentVarName)
            )?.toUrl()
            ?: SettingResolver.resolve(SdkProfileProperty.ENDPOINT_URL, provider) as Url?
        if (endpointUrl != null) return endpointUrl

        // The active profile's "services" value names a section in the config's SERVICES sections;
        // the endpoint is then looked up in that section under serviceKey.
        val sharedConfig = loader.load() as SharedConfig
        val servicesKey = sharedConfig.activeProfile.get("services", null)
        val endpointUrlInServices = if (servicesKey != null) {
            @Suppress("UNCHECKED_CAST")
            val services = sharedConfig.sections[Sections.SERVICES] as Map<String, SharedConfigProfile>?

            val servicesSection = (services ?: emptyMap())[servicesKey]
                ?: throw ConfigurationException("shared config points to nonexistent services section '$servicesKey'")

            u0_2.c(servicesSection, serviceKey, "endpoint_url")
        } else {
            null
        }

        // The active profile is used only when no services section is named or that section gave
        // no URL.
        return endpointUrlInServices ?: u0_2.c(sharedConfig.activeProfile, "endpoint_url", null)
    }

    suspend fun resolveEndpointUrlDefault(
        loader: ConfigurationLoader,
        sysPropSuffix: String,
        envSuffix: String,
        serviceKey: String,
    ): Url? = resolveEndpointUrl(loader, sysPropSuffix, envSuffix, serviceKey, PlatformDefaults.SYSTEM)

    suspend fun ignoresConfiguredEndpointUrls(
        provider: PlatformEnvironProvider,
        loader: ConfigurationLoader,
    ): Boolean =
        SettingResolver.resolve(SdkProfileProperty.IGNORE_CONFIGURED_ENDPOINT_URLS, provider) as Boolean?
            ?: u0_2.b((loader.load() as SharedConfig).activeProfile, "ignore_configured_endpoint_urls")
            ?: false

    suspend fun usesDualstackEndpoint(
        provider: PlatformEnvironProvider,
        loader: ConfigurationLoader,
    ): Boolean? =
        SettingResolver.resolve(SdkProfileProperty.USE_DUALSTACK_ENDPOINT, provider) as Boolean?
            ?: u0_2.b((loader.load() as SharedConfig).activeProfile, "use_dualstack_endpoint")

    suspend fun usesFipsEndpoint(
        provider: PlatformEnvironProvider,
        loader: ConfigurationLoader,
    ): Boolean? =
        SettingResolver.resolve(SdkProfileProperty.USE_FIPS_ENDPOINT, provider) as Boolean?
            ?: u0_2.b((loader.load() as SharedConfig).activeProfile, "use_fips_endpoint")
}
