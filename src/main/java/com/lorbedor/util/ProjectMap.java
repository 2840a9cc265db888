package com.lorbedor.util;

/**
 * The companies (projects) of an account known on the sign-up screen.
 */
public class ProjectMap {
}
