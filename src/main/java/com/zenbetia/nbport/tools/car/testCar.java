/*
 * Holds an empty main method that does nothing when run.
 */
package com.zenbetia.nbport.tools.car;

public class testCar {
	public static void main(String[] args) 
	{
	}
}
