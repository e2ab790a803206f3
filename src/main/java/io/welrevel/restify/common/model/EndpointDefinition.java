package io.welrevel.restify.common.model;

import io.welrevel.restify.common.enums.HttpMethod;
import io.welrevel.restify.common.enums.HttpStatus;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Path, status, produces and consumes stay null when left out, so the annotation defaults apply.
 * Params list one entry per handler parameter, in order.
 */
public record EndpointDefinition(HttpMethod method, String path, String handler, HttpStatus status,
        List<String> produces, List<String> consumes, List<ParameterDefinition> params) {

    public EndpointDefinition {
        params = params == null ? List.of() : params;
    }

    /**
     * The public method of the service class named by handler with as many parameters as params.
     */
    public Optional<Method> handlerIn(Class<?> serviceClass) {
        return Arrays.stream(serviceClass.getMethods())
                .filter(method -> method.getName().equals(handler) && method.getParameterCount() == params.size())
                .findFirst();
    }
}
