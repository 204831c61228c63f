package app.ui2;

public enum FilterMode {
	DEFAULT, 
	SHOW_ALL
}
