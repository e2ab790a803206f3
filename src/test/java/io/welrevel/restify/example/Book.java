/*
 * Request and response payload; NotBlank makes a blank title fail validation.
 */
package io.welrevel.restify.example;

import jakarta.validation.constraints.NotBlank;

public record Book(Long id, @NotBlank String title) {
}
