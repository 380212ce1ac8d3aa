package com.sun.sims.admin.cli;

// Thrown when a directory search cannot be started.
public class CLIDSSearchException extends Exception {
}
