/*
 * Declares an empty class with no fields, no methods and no supertype beyond Object.
 */
package com.raldaro.brainstaxes.adapters;

public class CustomExpandableListAdapter  {
}
