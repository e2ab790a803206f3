/*
 * Where a handler argument is bound from: a path segment, the query string or the request body.
 */
package io.welrevel.restify.common.enums;

public enum ParameterType {
    PATH, QUERY, BODY
}
