/* Stand-in for the com.library.core plugin loader (not served): a plugin the manager loads; it brings no feature here. */
package com.library.core;

public class LibraryPlugin {
}
