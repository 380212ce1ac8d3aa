package com.sun.sims.admin.cli;

// Thrown when the input file holds no further option set.
public class NoMoreOptionsException extends Exception {
}
