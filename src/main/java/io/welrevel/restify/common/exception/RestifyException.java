/*
 * Base of Restify's unchecked configuration errors, keeping issue, description and suggestion as
 * separate fields so that each can be read on its own.
 */
package io.welrevel.restify.common.exception;

/**
 * A configuration error reported at startup as issue, description and suggestion.
 */
public abstract class RestifyException extends RuntimeException {

    private final String issue;
    private final String description;
    private final String suggestion;

    protected RestifyException(String issue, String description, String suggestion) {
        // The message joins only the first two parts, as in "Service class not found: Controller
        // ..."; the suggestion is read only through getSuggestion.
        super(issue + ": " + description);
        this.issue = issue;
        this.description = description;
        this.suggestion = suggestion;
    }

    public String getIssue() {
        return issue;
    }

    public String getDescription() {
        return description;
    }

    public String getSuggestion() {
        return suggestion;
    }
}
