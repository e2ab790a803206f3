/*
 * Checks a bound configuration against the classpath before any class is generated, throwing
 * InvalidClassTypeException at the first controller or endpoint that fails. It uses the same
 * serviceClass and handlerIn lookups that EngineContext uses later. Controllers and their
 * endpoints are checked in list order, and nothing is returned on success.
 */
package io.welrevel.restify.inspector;

import io.welrevel.restify.common.exception.InvalidClassTypeException;
import io.welrevel.restify.common.model.ControllerDefinition;
import io.welrevel.restify.common.model.EndpointDefinition;
import io.welrevel.restify.common.model.RestifyProperties;

public class InspectorContext {

    /**
     * Each controller's service must be a class that loads, and each endpoint's handler a public
     * method of it with as many parameters as the endpoint lists.
     */
    public void inspect(RestifyProperties restifyProperties) {
        for (ControllerDefinition controllerDefinition : restifyProperties.controllers()) {
            Class<?> serviceClass;
            try {
                // Loads the class without initializing it; a ClassNotFoundException is turned into
                // the startup error below.
                serviceClass = controllerDefinition.serviceClass();
            } catch (ClassNotFoundException e) {
                throw new InvalidClassTypeException(
                        "Service class not found: " + controllerDefinition.service(),
                        "Controller " + controllerDefinition.name() + " names a service class that is not on the classpath.",
                        "Set 'service' to the fully qualified name of the application's service class.");
            }
            for (EndpointDefinition endpoint : controllerDefinition.endpoints()) {
                // Only the method name and the parameter count are compared; the kinds listed in
                // params are never checked against the Java parameter types.
                if (endpoint.handlerIn(serviceClass).isEmpty()) {
                    throw new InvalidClassTypeException(
                            "Handler method not found: " + serviceClass.getName() + "." + endpoint.handler(),
                            "The service class has no public method of that name with " + endpoint.params().size()
                                    + " parameter(s).",
                            "Set 'handler' to a public method of the service and list one param per method parameter.");
                }
            }
        }
    }
}
