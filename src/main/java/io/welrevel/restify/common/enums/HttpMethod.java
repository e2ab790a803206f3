/*
 * The HTTP verbs an endpoint may declare, each selecting its own mapping annotation.
 */
package io.welrevel.restify.common.enums;

public enum HttpMethod {
    GET, POST, PUT, PATCH, DELETE
}
