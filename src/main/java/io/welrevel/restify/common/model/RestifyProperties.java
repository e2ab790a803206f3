package io.welrevel.restify.common.model;

import java.util.List;

/**
 * The root of a configuration file. Generation is enabled when "enabled" is left out.
 */
public record RestifyProperties(Boolean enabled, List<ControllerDefinition> controllers) {

    public RestifyProperties {
        enabled = enabled == null || enabled;
        controllers = controllers == null ? List.of() : controllers;
    }
}
