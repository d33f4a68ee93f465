/*
 * Subclass of MainActivity that adds nothing and behaves exactly like it.
 */
package com.valnotor.app.activities;

public class MainActivityLand extends MainActivity
{
 public MainActivityLand ()
 {

 }
}
