/*
 * Builds Byte Buddy annotation descriptions for Spring MVC and validation annotations,
 * implementing the engine's AnnotationDescriptionProvider so that EngineContext, which receives
 * this provider from the auto-configuration, can describe controller classes, handler methods and
 * their parameters. Each method creates a fresh description from a builder and the class keeps no
 * state, so one instance can be shared. Attributes left undefined on a description take the
 * annotation's own defaults.
 */
package io.welrevel.restify.spring.boot.starter.engine;

import io.welrevel.restify.common.enums.HttpStatus;
import io.welrevel.restify.engine.annotation.AnnotationDescriptionProvider;

import jakarta.validation.Valid;

import net.bytebuddy.description.annotation.AnnotationDescription;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

public class SpringAnnotationProvider implements AnnotationDescriptionProvider {



    /**
     * Marks a generated class as a REST controller, which makes it a handler bean whose method
     * return values are written to the response body.
     */
    public AnnotationDescription restController() {
        return AnnotationDescription.Builder.ofType(RestController.class).build();
    }

    public AnnotationDescription requestMapping(String basePath) {
        return AnnotationDescription.Builder
                .ofType(RequestMapping.class)
                .defineArray("value", new String[]{basePath})
                .build();
    }

    public AnnotationDescription requestParameter(String name, boolean required) {
        return AnnotationDescription.Builder.ofType(RequestParam.class)
                .define("required", required)
                .define("name", name)
                .build();
    }

    /**
     * Validated and valid give Spring's and Jakarta's validation markers with no attributes, so no
     * validation groups are named.
     */
    public AnnotationDescription validated() {
        return AnnotationDescription.Builder.ofType(Validated.class).build();
    }

    public AnnotationDescription valid() {
        return AnnotationDescription.Builder.ofType(Valid.class).build();
    }

    public AnnotationDescription responseBody(){
        return AnnotationDescription.Builder.ofType(ResponseBody.class).build();
    }

    public AnnotationDescription requestBody(){
        return AnnotationDescription.Builder.ofType(RequestBody.class).build();
    }

    /**
     * Converts by numeric code through Spring's HttpStatus.valueOf, so a status whose code() is
     * 201 becomes Spring's CREATED; a code with no Spring constant makes valueOf throw
     * IllegalArgumentException.
     */
    public AnnotationDescription responseStatus(HttpStatus responseStatus) {
        return AnnotationDescription.Builder
                .ofType(ResponseStatus.class)
                .define("value", org.springframework.http.HttpStatus.valueOf(responseStatus.code()))
                .build();
    }

    /**
     * Binds a parameter to the URI template variable of the given name; for name "id" it takes the
     * value matched by {id} in the mapping path.
     */
    public AnnotationDescription pathVariable(String name) {
        return AnnotationDescription.Builder
                .ofType(PathVariable.class)
                .define("name", name)
                .build();
    }

    /**
     * Each array is defined only when non-null, and this method reads only values and produces; an
     * omitted value leaves the mapping path empty, so the handler answers at the base path from
     * requestMapping alone, and an omitted produces leaves the response type unrestricted.
     */
    public AnnotationDescription getMethodMapping(String[] produces,String[] consumes,String[] values) {
        AnnotationDescription.Builder builder = AnnotationDescription.Builder.ofType(GetMapping.class);

        if(values != null){
            builder =  builder.defineArray("value", values);
        }
        if(produces != null){
            builder =  builder.defineArray("produces", produces);
        }

        return builder.build();
    }

    public AnnotationDescription postMethodMapping(String[] produces,String[] consumes,String[] values) {
        AnnotationDescription.Builder builder = AnnotationDescription.Builder.ofType(PostMapping.class);

        if(values != null){
            builder =  builder.defineArray("value", values);
        }
        if(produces != null){
            builder =  builder.defineArray("produces", produces);
        }
        if(consumes != null){
            builder =  builder.defineArray("consumes", consumes);
        }

        return builder.build();
    }

    public AnnotationDescription putMethodMapping(String[] produces,String[] consumes,String[] values) {
        AnnotationDescription.Builder builder = AnnotationDescription.Builder.ofType(PutMapping.class);

        if(values != null){
            builder =  builder.defineArray("value", values);
        }
        if(produces != null){
            builder =  builder.defineArray("produces", produces);
        }
        if(consumes != null){
            builder =  builder.defineArray("consumes", consumes);
        }

        return builder.build();
    }

    public AnnotationDescription patchMethodMapping(String[] produces,String[] consumes,String[] values) {
        AnnotationDescription.Builder builder = AnnotationDescription.Builder.ofType(PatchMapping.class);

        if(values != null){
            builder =  builder.defineArray("value", values);
        }
        if(produces != null){
            builder =  builder.defineArray("produces", produces);
        }
        if(consumes != null){
            builder =  builder.defineArray("consumes", consumes);
        }

        return builder.build();
    }

    /**
     * Like the GET builder, the DELETE builder reads values and produces only, each when non-null.
     */
    public AnnotationDescription deleteMethodMapping(String[] produces,String[] consumes,String[] values) {
        AnnotationDescription.Builder builder = AnnotationDescription.Builder.ofType(DeleteMapping.class);

        if(values != null){
            builder =  builder.defineArray("value", values);
        }
        if(produces != null){
            builder =  builder.defineArray("produces", produces);
        }

        return builder.build();
    }


    private org.springframework.http.HttpStatus mapToSpringStatus(HttpStatus customStatus) {
        return switch (customStatus) {
            case OK -> org.springframework.http.HttpStatus.OK;
            case CREATED -> org.springframework.http.HttpStatus.CREATED;
            case ACCEPTED -> org.springframework.http.HttpStatus.ACCEPTED;
            case NO_CONTENT -> org.springframework.http.HttpStatus.NO_CONTENT;

            case BAD_REQUEST -> org.springframework.http.HttpStatus.BAD_REQUEST;
            case UNAUTHORIZED -> org.springframework.http.HttpStatus.UNAUTHORIZED;
            case FORBIDDEN -> org.springframework.http.HttpStatus.FORBIDDEN;
            case NOT_FOUND -> org.springframework.http.HttpStatus.NOT_FOUND;
            case CONFLICT -> org.springframework.http.HttpStatus.CONFLICT;
            case UNSUPPORTED_MEDIA_TYPE -> org.springframework.http.HttpStatus.UNSUPPORTED_MEDIA_TYPE;

            case INTERNAL_SERVER_ERROR -> org.springframework.http.HttpStatus.INTERNAL_SERVER_ERROR;
            case NOT_IMPLEMENTED -> org.springframework.http.HttpStatus.NOT_IMPLEMENTED;
            case BAD_GATEWAY -> org.springframework.http.HttpStatus.BAD_GATEWAY;
            case SERVICE_UNAVAILABLE -> org.springframework.http.HttpStatus.SERVICE_UNAVAILABLE;

        };
    }


}
