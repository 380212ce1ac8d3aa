package com.sun.sims.admin.cli;

// Marks an option that GetOpts saw without a value.
public class NullObject {
}
