package io.welrevel.restify.common.exception;

/**
 * A configured service class or handler method that does not exist.
 */
public class InvalidClassTypeException extends RestifyException {

    public InvalidClassTypeException(String issue, String description, String suggestion) {
        super(issue, description, suggestion);
    }
}
