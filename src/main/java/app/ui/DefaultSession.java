/*
 * Declares a public final class that only inherits AppConstants, adding nothing.
 */
package app.ui;

public final class DefaultSession extends AppConstants {}
