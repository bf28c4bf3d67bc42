/** Stand-in for Matisse (not served): opens the system image picker and returns the picked Uris. The image engine is not needed: the system picker draws its own thumbnails. */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
