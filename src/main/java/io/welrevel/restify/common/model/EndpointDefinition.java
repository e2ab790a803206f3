package io.welrevel.restify.common.model;

import io.welrevel.restify.common.enums.HttpMethod;
import io.welrevel.restify.common.enums.HttpStatus;

import java.util.List;

/**
 * Path, status, produces and consumes stay null when left out, so the annotation defaults apply.
 * Params list one entry per handler parameter, in order.
 */
public record EndpointDefinition(HttpMethod method, String path, String handler, HttpStatus status,
        List<String> produces, List<String> consumes, List<ParameterDefinition> params) {

    public EndpointDefinition {
        params = params == null ? List.of() : params;
    }
}
