package io.welrevel.restify.common.model;

import java.util.List;

/**
 * One generated controller: its class name, class-level path, and the service class whose bean
 * the endpoints call.
 */
public record ControllerDefinition(String name, String path, String service, List<EndpointDefinition> endpoints) {

    public ControllerDefinition {
        endpoints = endpoints == null ? List.of() : endpoints;
    }

    /**
     * Loads the service class through the context class loader, without initializing it.
     */
    public Class<?> serviceClass() throws ClassNotFoundException {
        return Class.forName(service, false, Thread.currentThread().getContextClassLoader());
    }
}
