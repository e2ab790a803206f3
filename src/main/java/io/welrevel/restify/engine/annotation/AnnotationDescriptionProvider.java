/*
 * Builds the Byte Buddy annotation descriptions that EngineContext places on the generated
 * controller type, on its methods and on their parameters. Each method returns one description
 * made from the values it is given.
 */
package io.welrevel.restify.engine.annotation;

import io.welrevel.restify.common.enums.HttpStatus;

import net.bytebuddy.description.annotation.AnnotationDescription;

/**
 * Supplies every annotation that generated controllers carry, so the engine names no web framework
 * type.
 */
public interface AnnotationDescriptionProvider {

    AnnotationDescription restController();

    AnnotationDescription requestMapping(String basePath);

    /**
     * required comes straight from the parameter definition and is false when the configuration
     * omits it.
     */
    AnnotationDescription requestParameter(String name, boolean required);

    AnnotationDescription validated();

    AnnotationDescription valid();

    AnnotationDescription responseBody();

    AnnotationDescription requestBody();

    AnnotationDescription responseStatus(HttpStatus responseStatus);

    AnnotationDescription pathVariable(String name);

    /**
     * The caller passes null for produces, consumes or values when the endpoint omits them, so
     * that the annotation default applies; values otherwise holds the endpoint path as its single
     * element.
     */
    AnnotationDescription getMethodMapping(String[] produces, String[] consumes, String[] values);

    AnnotationDescription postMethodMapping(String[] produces, String[] consumes, String[] values);

    AnnotationDescription putMethodMapping(String[] produces, String[] consumes, String[] values);

    AnnotationDescription patchMethodMapping(String[] produces, String[] consumes, String[] values);

    AnnotationDescription deleteMethodMapping(String[] produces, String[] consumes, String[] values);
}
