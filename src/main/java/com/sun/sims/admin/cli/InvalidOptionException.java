package com.sun.sims.admin.cli;

// Thrown for an option that the task does not know; it carries the task's valid options.
public class InvalidOptionException extends Exception {

    private CLIValidOptions validOptions;

    public InvalidOptionException(String message) {
	super(message);
    }

    public CLIValidOptions getValidOptions() {
	return validOptions;
    }

    public void setValidOptions(CLIValidOptions validOptions) {
	this.validOptions = validOptions;
    }
}
