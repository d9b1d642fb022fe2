package leca.modelo;

/**
 * The header that questions and lists share: title, theme, author, and whether their items may be
 * permuted.
 */
public abstract class Cabecalho {

	private String titulo;
	private String tema;
	private String autor;
	private boolean permuta;

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getTema() {
		return tema;
	}

	public void setTema(String tema) {
		this.tema = tema;
	}

	public String getAutor() {
		return autor;
	}

	public void setAutor(String autor) {
		this.autor = autor;
	}

	public boolean getPermuta() {
		return permuta;
	}

	public void setPermuta(boolean permuta) {
		this.permuta = permuta;
	}

	boolean incompleto() {
		return vazio(titulo) || vazio(tema) || vazio(autor);
	}

	static boolean vazio(String texto) {
		return texto == null || texto.trim().isEmpty();
	}
}
