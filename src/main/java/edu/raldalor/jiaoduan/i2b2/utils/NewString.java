package edu.raldalor.jiaoduan.i2b2.utils;

// Generic String Holder class.

class NewString {
	public String str;
	
	public NewString() {
		// str starts non-null, though callers may still set the public field to null.
		str="";
	}
}
