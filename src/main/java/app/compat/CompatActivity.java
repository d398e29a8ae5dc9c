package app.compat;

import e.h_2;

/**
 * Base of the home screen.
 */
public class CompatActivity extends h_2 {
}
