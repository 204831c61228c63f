package app.ui;

public enum FilterMode {
	DEFAULT, 
	SHOW_ALL
}
