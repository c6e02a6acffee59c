/*
 * Builds a 3-dimensional G-map modeler with two embeddings and registers the rules offered to the
 * user. Embeddings are registered and the map reset before any rule is added. Rule expressions
 * later obtain the embedding IDs through getPoint and getColor. Scripts such as d_IcositeHexagon
 * fetch rules by their registered names, so every rule they name must appear in this list.
 */
package seldavel.modeler;

import java.awt.Color;

import seldavel.embeddings.Points;
import seldavel.modeler.Lesson1.CreateDart;
import seldavel.modeler.Lesson1.Sew0;
import seldavel.modeler.Lesson1.Sew1;
import seldavel.modeler.Lesson1.Sew2;
import seldavel.modeler.Lesson1.Sew3;
import seldavel.modeler.Lesson1.Unsew0;
import seldavel.modeler.Lesson1.Unsew1;
import seldavel.modeler.Lesson1.Unsew2;
import seldavel.modeler.Lesson1.Unsew3;
import seldavel.modeler.Lesson2.MakeRed;
import seldavel.modeler.Lesson2.MoveVertex;
import seldavel.modeler.Lesson3.MakeBlue;
import seldavel.modeler.Lesson3.MakeBlueMoveDown;
import seldavel.modeler.Lesson3.MoveDown;
import seldavel.modeler.Lesson4.Duplicate;
import seldavel.modeler.Lesson4.MedianColor;
import seldavel.modeler.Lesson4.NewDart;
import seldavel.modeler.Lesson5.SubdivideEdge;
import seldavel.modeler.Lesson5.TriangulateFace;
import seldavel.modeler.Lesson6.ExtrudeDart;
import seldavel.modeler.Lesson6.ExtrudeEdge;
import seldavel.modeler.Lesson6.ExtrudeFace;
import seldavel.modeler.OtherRules.ChamferCorners;
import seldavel.modeler.OtherRules.ChamferEdges;
import seldavel.modeler.OtherRules.Enlarge;
import seldavel.modeler.OtherRules.FaceToCone;

import up.jerboa.core.JerboaEmbeddingInfo;
import up.jerboa.core.JerboaOrbit;
import up.jerboa.core.util.JerboaModelerGeneric;
import up.jerboa.exception.JerboaException;

public class Modeler extends JerboaModelerGeneric {
 
	//Declaration des plongements.
	protected JerboaEmbeddingInfo point;
    protected JerboaEmbeddingInfo color;
	
    public Modeler() throws JerboaException{
    	super(3);
  
        // point is attached to the <1,2,3> orbit, giving one value per vertex. color is attached
        // to the <0,1> orbit, giving one value per face side.
        point = new JerboaEmbeddingInfo("point", JerboaOrbit.orbit(1,2,3), Points.class);
        color = new JerboaEmbeddingInfo("color", JerboaOrbit.orbit(0,1),Color.class);
      
        // Registers both embeddings with the modeler and resets the map before any rule is added.
        registerEbdsAndResetGMAP(point, color);
  
//topologic operators
        registerRule(new CreateDart(this));
        // CreateDart, ExtrudeDart, ExtrudeEdge, ExtrudeFace, ChamferEdges and ChangeColor are
        // fetched by name in d_IcositeHexagon, so removing or renaming any of them breaks that
        // script.
        registerRule(new ExtrudeDart(this));
        registerRule(new ExtrudeEdge(this));
        registerRule(new ExtrudeFace(this));
       
        registerRule(new Sew3(this));
        registerRule(new Sew1(this));
        registerRule(new Sew2(this));
        registerRule(new Sew0(this));
        
        registerRule(new Unsew0(this));
        registerRule(new Unsew1(this));
        registerRule(new Unsew2(this));
        registerRule(new Unsew3(this));
        
        registerRule(new a_TwoCubes(this));

//geometric operators
        registerRule(new MakeRed(this));
        registerRule(new MoveVertex(this));
        
//scripts
        registerRule(new d_Square(this));
        registerRule(new d_IcositeHexagon(this));
        
//Other Rules
        registerRule(new ChamferEdges (this));

        registerRule(new e_Cube(this));
        
        registerRule(new b_AlmostTwoCubes(this));
 
        // Fully qualified, so the OtherRules class is used without an import.
        registerRule(new seldavel.modeler.OtherRules.IsolateEdges(this));
        registerRule(new ChamferCorners(this));
        registerRule(new SubdivideEdge(this));
        registerRule(new FaceToCone(this));
        
        registerRule(new NewDart(this));
        registerRule(new TriangulateFace(this));
    	
        registerRule(new MakeBlue(this));
        registerRule(new MoveDown(this));
        registerRule(new MakeBlueMoveDown(this));
 
//Embeddings Computations
        registerRule(new Duplicate(this));
        // Fully qualified, so the OtherRules ChangeColor is the one registered; d_IcositeHexagon
        // looks it up as "ChangeColor".
        registerRule(new seldavel.modeler.OtherRules.ChangeColor(this));
        registerRule(new MedianColor(this));
        // Per the imports this is OtherRules.Enlarge, not the Lesson4 class of the same simple
        // name, while MedianColor above comes from Lesson4.
        registerRule(new Enlarge(this));
    }
    
    /**
     * Rule expressions call this to get the point embedding ID; final, so subclasses cannot
     * override the getter.
     */
    public final JerboaEmbeddingInfo getPoint() {
    	return point;
    }
    
    /**
     * Rule expressions call this to get the color embedding ID.
     */
    public final JerboaEmbeddingInfo getColor() {
    	return color;
    }

}
