package io.welrevel.restify.assembler.exception;

import io.welrevel.restify.common.exception.RestifyException;

/**
 * A configuration file that can't be read or bound to RestifyProperties.
 */
public class InvalidConfigurationFormatException extends RestifyException {

    public InvalidConfigurationFormatException(String issue, String description, String suggestion) {
        super(issue, description, suggestion);
    }
}
