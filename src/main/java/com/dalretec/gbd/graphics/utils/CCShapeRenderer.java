/*
 * The shape renderer. CCIsoMap keeps a field of this type and never uses it, so nothing here is
 * called and it has no members.
 */
package com.dalretec.gbd.graphics.utils;

public class CCShapeRenderer {
}
