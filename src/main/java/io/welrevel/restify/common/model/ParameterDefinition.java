package io.welrevel.restify.common.model;

import io.welrevel.restify.common.enums.ParameterType;

/**
 * "required" only applies to QUERY parameters and is false when left out.
 */
public record ParameterDefinition(String name, ParameterType type, boolean required) {
}
