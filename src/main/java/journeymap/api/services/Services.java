/*
 * Resolves loader-specific implementations once, when the class initializes, and keeps each one in
 * a constant.
 */
package journeymap.api.services;

import java.util.ServiceLoader;

/**
 * Loader-specific services, found through META-INF/services.
 */
public final class Services {
    public static final CommonService COMMON_SERVICE = load(CommonService.class);

    private Services() {
    }

    private static <T> T load(Class<T> clazz) {
        // Only the first provider found is used; with none, the exception fails the static
        // initializer, so the first use of Services fails.
        return ServiceLoader.load(clazz, Services.class.getClassLoader()).findFirst()
                .orElseThrow(() -> new IllegalStateException("No implementation of " + clazz.getName()));
    }
}
