package com.sun.sims.admin.cli;

// Thrown in non-interactive mode for a required option without a value.
public class MissingOptionException extends Exception {

    public MissingOptionException(String option) {
	super(option);
    }
}
